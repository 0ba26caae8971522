// Stand-in for the Cocos2d-x engine's Java side, which is not rebuilt here: the activity shows the view that onCreateView() makes.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set directly here; Cocos2d-x wraps it in a FrameLayout.
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
