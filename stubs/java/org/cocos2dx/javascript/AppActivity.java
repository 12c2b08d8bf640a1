// Stand-in for the Cocos2d-x game runtime's AppActivity (a native engine running the bundled
// game project, which cannot run here): a plain activity that shows which game it was asked to
// start and closes on back.
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Game " + getIntent().getStringExtra("gameId"));
        setContentView(text);
    }
}
