/*
 * Animates a view by rotating it about a vertical axis at x = 0, using an android.graphics.Camera
 * to build each frame's rotation. The setters fix the start angle, the end angle and the pivot
 * height. initialize creates the Camera. applyTransformation then turns the interpolated angle
 * into the frame's matrix, moving the pivot to the origin before the rotation and back after it.
 */
package app.animation2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.google.android.gms.measurement.internal.SmallHelpers;

// Rotates the view around the Y axis, pivoting at (0, centerY).
public final class FlipAnimation extends Animation {
    /**
     * Null until initialize runs, and every camera step in applyTransformation is skipped while it
     * is null.
     */
    public Camera camera;

    public float fromDegrees;

    public float toDegrees;

    public float centerY;

    public void setFromDegrees(float fromDegrees) {
        this.fromDegrees = fromDegrees;
    }

    public void setToDegrees(float toDegrees) {
        this.toDegrees = toDegrees;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float degrees = SmallHelpers.interpolate(this.toDegrees, this.fromDegrees, interpolatedTime, this.fromDegrees);
        Camera camera = this.camera;
        Matrix matrix = transformation != null ? transformation.getMatrix() : null;
        if (camera != null) {
            camera.save();
        }
        if (camera != null) {
            camera.translate(0.0f, 0.0f, (1.0f - interpolatedTime) * 0.0f);
        }
        if (camera != null) {
            camera.rotateY(degrees);
        }
        if (camera != null) {
            // Copies the camera's 3D rotation into the transformation's matrix; the save and
            // restore around it keep each frame's rotation from adding onto the last.
            camera.getMatrix(matrix);
        }
        if (camera != null) {
            camera.restore();
        }
        float centerY = this.centerY;
        if (matrix != null) {
            matrix.preTranslate(-0.0f, -centerY);
        }
        if (matrix != null) {
            matrix.postTranslate(0.0f, centerY);
        }
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
