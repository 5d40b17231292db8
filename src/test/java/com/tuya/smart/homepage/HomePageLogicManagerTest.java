package com.tuya.smart.homepage;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.tuya.smart.homepage.api.EventHandler;
import com.tuya.smart.homepage.common.HomePageLogicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home page's event chains: handlers of a type run by priority, and one that declines stops the rest. */
@RunWith(RobolectricTestRunner.class)
public class HomePageLogicManagerTest {

    private static EventHandler handler(List<String> ran, String name, int priority, boolean goOn) {
        return new EventHandler() {
            @Override public int priority() { return priority; }
            @Override public boolean handle(Bundle bundle) { ran.add(name + ":" + bundle.getString("home")); return goOn; }
        };
    }

    @Test
    public void handlersRunByPriorityUntilOneStopsTheChainAndLeaveWhenUnregistered() {
        HomePageLogicManager manager = new HomePageLogicManager();
        List<String> ran = new ArrayList<>();
        EventHandler low = handler(ran, "low", -1, true);
        EventHandler high = handler(ran, "high", 5, true);
        EventHandler stop = handler(ran, "stop", 1, false);
        manager.register("home_data", low);
        manager.register("home_data", high);
        Bundle bundle = new Bundle();
        bundle.putString("home", "1");
        manager.fire("home_data", bundle);
        assertEquals("[high:1, low:1]", ran.toString());

        ran.clear();
        manager.register("home_data", stop);
        manager.fire("home_data", bundle);
        assertEquals("[high:1, stop:1]", ran.toString());

        ran.clear();
        manager.unregister("home_data", high);
        manager.unregister("home_data", stop);
        manager.fire("home_data", bundle);
        manager.fire("other", bundle);
        assertEquals("[low:1]", ran.toString());
    }
}
