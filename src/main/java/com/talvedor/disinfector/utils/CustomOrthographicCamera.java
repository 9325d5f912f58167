/*
 * Subclass of libGDX's OrthographicCamera whose no-argument constructor Dagger can inject.
 */
package com.talvedor.disinfector.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;

import javax.inject.Inject;

public class CustomOrthographicCamera extends OrthographicCamera {

    @Inject
    public CustomOrthographicCamera() {
        super();
    }
}
