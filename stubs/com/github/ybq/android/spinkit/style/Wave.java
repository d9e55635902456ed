// Stand-in for the SpinKit library (see SpinKitView): a blue circle.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {

    public Wave() {
        super(0xFF1E88E5);
    }
}
