package cn.calvito.leiot.sdk.api.callback.lemesh;

public interface LeMeshInitCallback {
    /**
     * Result codes passed to onResult; these values differ from LeMiveRenInitCallback, where
     * OTHER_ERROR is 3 instead of 4.
     */
    int SUCCESS = 0;
    int BLUETOOTH_NOT = 1;
    int BLUETOOTH_CLOES = 2;
    int NOT_SUPPORT_ADVBLE = 3;
    int OTHER_ERROR = 4;

    void onResult(int result);
}
