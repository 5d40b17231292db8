/*
 * Holder for a list of TimePiece objects, exposed only through its getter.
 */
package cn.calvito.module.tuya.mvp.ui.camera.timepiece;

import java.util.List;

public class TimePieceList {

    private List<TimePiece> timePieces;

    public List<TimePiece> getTimePieces() {
        return timePieces;
    }
}
