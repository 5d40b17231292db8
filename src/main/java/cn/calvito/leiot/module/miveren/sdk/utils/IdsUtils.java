package cn.calvito.leiot.module.miveren.sdk.utils;

import java.util.ArrayList;
import java.util.List;

/** Device address lists for mesh commands. */
public class IdsUtils {

    /** The addresses to send a command to once each: every address once, in the order given. */
    public static List<Integer> getEasyIds(List<Integer> ids) {
        List<Integer> easy = new ArrayList<>();
        for (Integer id : ids) {
            if (!easy.contains(id)) {
                easy.add(id);
            }
        }
        return easy;
    }
}
