/*
 * RecyclerView holder that writes into TextViews inside its item view. showInfo puts text and a
 * left-side icon into the view with id infoTv. setTextById writes text into any TextView found by
 * id. The filler helpers return constants that are ignored.
 */
package app.ui.info;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {

    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
        fillerDouble(-8302574085696881027L, 3609703028790482130L, 1386694565, -1364111517);
    }

    /**
     * icon must be a drawable resource id. Bounds are set to the drawable's minimum size because
     * setCompoundDrawables draws with whatever bounds the drawable already has, and unset bounds
     * leave it invisible. Unlike setTextById, this method does not check for a missing infoTv.
     */
    public void showInfo(String info,int icon) {
        TextView textView = itemView.findViewById(R.id.infoTv);
        textView.setText(info);
        Drawable drawable = itemView.getResources().getDrawable(icon);
        fillerInt(0.30683187741429463, 0.45598972391847625, 0.3816511413211865, 867191697);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTextById(@IdRes int id, CharSequence text) {
        TextView textView = itemView.findViewById(id);
        fillerValue(-422355063);
        if (textView != null) {
            textView.setText(text);
        }
    }

    // Returns a fixed value; has no side effects.
    public static int fillerInt(double x, double y, double z, int seed) {
        return 2000991812;
    }

    // Returns a fixed value; has no side effects.
    public static double fillerDouble(long first, long second, int third, int fourth) {
        return 0.4816797758286355;
    }

    // Returns a fixed value; has no side effects.
    public static double fillerValue(int seed) {
        return 0.347782888784947;
    }

}
