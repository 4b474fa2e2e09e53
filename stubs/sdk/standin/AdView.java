// Stand-in: the view of a stand-in network's ad (no real SDK's code).
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows once it is ready (loaded or rendered) and attached to a window, on every attach; a click
 * on it is the ad's click, and its close button (when it has one) closes the ad.
 */
public class AdView extends FrameLayout {
    public final TextView close;
    private boolean ready;

    public AdView(Context context, boolean closable) {
        super(context);
        setBackgroundColor(Color.rgb(33, 97, 140));
        setMinimumHeight(100);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
            }
        });
        close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosed();
            }
        });
        if (closable) addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setReady() {
        ready = true;
        if (isAttachedToWindow()) onShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) onShown();
    }

    protected void onShown() {
    }

    protected void onClicked() {
    }

    protected void onClosed() {
    }
}
