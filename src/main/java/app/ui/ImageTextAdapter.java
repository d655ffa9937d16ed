/*
 * A list adapter that shows one icon and one label per row. getView reuses a row view when one is
 * passed in, keeping the row's ImageView and TextView in a ViewHolder stored as the view's tag. It
 * decodes icons[position], scales it to the thumbWidth by thumbHeight dimensions with
 * MA.scaleBitmap, and sets it alongside labels[position].
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibelor.saraswatimantraaudioandlyrics.MA;

public class ImageTextAdapter extends ArrayAdapter {
    private final Activity activity;
    private final String[] labels;
    /**
     * This array is indexed alongside labels, and the row count comes from the labels passed to
     * super, so it needs at least as many entries as labels.
     */
    private final int[] icons;

    public ImageTextAdapter(Activity activity, String[] labels, int[] icons) {
        super(activity, LayoutIds.listItemLayout, labels);
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // Only a new row is inflated and searched for its views; a recycled row brings its holder
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.listItemLayout, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(ViewIds.itemImage);
            holder.label = convertView.findViewById(ViewIds.itemTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bitmap is decoded and scaled again each time a row is bound, including for recycled
        // rows.
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), icons[position]);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 72.6 becomes
        // 72.
        int thumbWidth = (int) activity.getResources().getDimension(DimenIds.thumbWidth);
        int thumbHeight = (int) activity.getResources().getDimension(DimenIds.thumbHeight);
        bmp = MA.scaleBitmap(bmp, thumbWidth, thumbHeight);
        holder.icon.setImageBitmap(bmp);
        holder.label.setText(labels[position]);
        return convertView;
    }

    public static class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
