// Stand-in for Leonids (not served by any registry): keeps the builder chain working but emits and
// draws no particles.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

import com.plattysoft.leonids.modifiers.ScaleModifier;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setFadeOut(long millis) {
        return this;
    }

    public ParticleSystem addModifier(ScaleModifier modifier) {
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
    }
}
