/*
 * Animates a fixed set of particles in 0–1 coordinates. start picks a colour by effect and
 * scatters positions and speeds. Each onDraw moves the particles, wraps those that pass the bottom
 * back to the top at a new x, draws them scaled to the view and asks for the next frame. stop
 * clears the running flag, so the next draw paints nothing and does not reschedule.
 */
package effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Falling particles over the main screen: snowflakes, raindrops, petals or leaves by effect. They
 * move each frame while started and stop when stopped.
 */
public class EffectView extends View {
    private static final int COUNT = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Positions are fractions of the width and height, so a resize needs no rescaling.
     */
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private Effect effect = Effect.NONE;
    private boolean running;
    private boolean drift;

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the particles of the effect; with drift they also sway sideways. */
    public void start(Effect effect, boolean drift) {
        this.effect = effect;
        this.drift = drift;
        switch (effect) {
            case RAIN:
            case RAIN2:
            case RAIN3:
                paint.setColor(Color.parseColor("#8090A4AE"));
                break;
            case BLOSSOM:
            case BLOSSOM2:
                paint.setColor(Color.parseColor("#F48FB1"));
                break;
            case FALLEN_LEAVES:
                paint.setColor(Color.parseColor("#E65100"));
                break;
            default:
                paint.setColor(Color.WHITE);
        }
        for (int i = 0; i < COUNT; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            // Each particle falls between 0.002 and 0.006 of the height per frame; at 0.004 one
            // takes 250 frames to cross.
            speed[i] = 0.002f + random.nextFloat() * 0.004f;
        }
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        effect = Effect.NONE;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        boolean rain = effect == Effect.RAIN || effect == Effect.RAIN2 || effect == Effect.RAIN3;
        float size = getResources().getDisplayMetrics().density * 3;
        for (int i = 0; i < COUNT; i++) {
            // Rain falls four times faster, from 0.008 to 0.024 of the height per frame.
            y[i] += rain ? speed[i] * 4 : speed[i];
            if (drift) {
                // The sway is at most 0.001 of the width either way per frame, picked fresh each
                // frame.
                x[i] += (random.nextFloat() - 0.5f) * 0.002f;
            }
            // A particle that passes the bottom restarts at the top at a new random x, keeping its
            // speed.
            if (y[i] > 1f) {
                y[i] = 0f;
                x[i] = random.nextFloat();
            }
            float px = x[i] * getWidth();
            float py = y[i] * getHeight();
            if (rain) {
                // Raindrops are drawn as streaks a third of size wide and three times size tall;
                // size is 3 density-scaled pixels.
                canvas.drawRect(px, py, px + size / 3, py + size * 3, paint);
            } else {
                canvas.drawCircle(px, py, size, paint);
            }
        }
        // Each drawn frame asks for the next one, which keeps the animation going until stop
        // clears running.
        postInvalidateOnAnimation();
    }
}
