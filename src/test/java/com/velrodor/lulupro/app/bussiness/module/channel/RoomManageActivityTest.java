package com.velrodor.lulupro.app.bussiness.module.channel;

import static com.velrodor.lulupro.ScreenTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.binding.ActivityRoomManageBinding;

/**
 * Room settings as the room's member panel opens them: the name row opens the rename screen with
 * the room, and the new name it hands back shows in the row.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManageActivityTest {

    @Test
    public void renamedRoomNameShowsInTheRow() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomManageActivity.class)
                .putExtra("ROOMID", "room7").putExtra("ROOMNAME", "Evening chat");
        RoomManageActivity settings = Robolectric.buildActivity(RoomManageActivity.class, open).setup().get();
        ActivityRoomManageBinding binding = settings.binding;

        click(binding.cellRoomName);
        ShadowActivity.IntentForResult rename = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(RoomNameActivity.class.getName(), rename.intent.getComponent().getClassName());
        assertEquals(10010, rename.requestCode);
        assertEquals("room7", rename.intent.getStringExtra("ROOMID"));
        assertEquals("Evening chat", rename.intent.getStringExtra("ROOMNAME"));

        // What the rename screen hands back once the server renamed the room (RoomScreensTest).
        shadowOf(settings).receiveResult(rename.intent, 10011, new Intent().putExtra("RESULT_DATA", "Night owls"));
        assertEquals("Night owls", binding.cellRoomName.getSubTitle().toString());
    }
}
