// Stand-in for the Cocos2d-x game host activity (org.cocos2dx.javascript.AppActivity), a native
// game engine that can't run here: the screen opens with the game id it was given ("gameId",
// "loginType" extras) and runs no game.
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    public String gameId;
    public int loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("gameId");
        loginType = getIntent().getIntExtra("loginType", 0);
    }
}
