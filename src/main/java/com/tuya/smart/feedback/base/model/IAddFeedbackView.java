package com.tuya.smart.feedback.base.model;

public interface IAddFeedbackView {
    String getFeedbackMessage();

    String getFeedbackContact();
}
