package com.tuya.smart.uibizcomponents.home.nav.api;

public interface ITYSceneNav {

    CharSequence getHomeName();

    void setHomeName(CharSequence value);
}
