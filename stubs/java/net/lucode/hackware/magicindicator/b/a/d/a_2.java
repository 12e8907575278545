/**
 * Stand-in for MagicIndicator's title view (net.lucode.hackware.magicindicator.b.a.d.a_2): a centred
 * one-line TextView keeping its normal and selected colours; subclasses apply them on selection.
 */
package net.lucode.hackware.magicindicator.b.a.d;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.b.a.a.d_2;
import net.lucode.hackware.magicindicator.b.b_2;

public abstract class a_2 extends TextView implements d_2 {
    protected int normalColor;
    protected int selectedColor;

    public a_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = b_2.a(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
