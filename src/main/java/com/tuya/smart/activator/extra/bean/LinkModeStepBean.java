package com.tuya.smart.activator.extra.bean;

import java.io.Serializable;

/** One step of a pairing mode's reset guide, handed to the step's page (its page is not in the tree). */
public class LinkModeStepBean implements Serializable {
}
