// Stand-in for zbar's camera scanner view (me.dm7.barcodescanner:zbar, left out: its native decoder
// cannot load on this host, and there is no camera). A plain dark view that keeps whether the camera is
// on and who gets the results; with no camera it decodes nothing, so a Result reaches the handler only
// when one is handed to it (see Result).
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {
    private ResultHandler resultHandler;
    private boolean cameraOn;

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public ZBarScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }
}
