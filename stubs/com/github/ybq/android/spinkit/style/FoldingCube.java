// Stand-in for the SpinKit library (see SpinKitView): an orange circle.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FoldingCube extends Sprite {

    public FoldingCube() {
        super(0xFFFB8C00);
    }
}
