// Stand-in for the EasyNavigitionBar library (com.next.easynavigition): tab icon animation, handed on to daimajia YoYo.
package com.next.easynavigition.constant;

import com.daimajia.androidanimations.library.Techniques;

public enum Anim {
    ZoomIn(Techniques.ZoomIn);

    private final Techniques yoyo;

    Anim(Techniques yoyo) {
        this.yoyo = yoyo;
    }

    public Techniques getYoyo() {
        return yoyo;
    }
}
