/*
 * Supplies a ViewPager's pages from a list of VPModel, one page per item, each showing the item's
 * image resource and name. Each page's inflated view is itself the key returned by
 * instantiateItem, so isViewFromObject compares the two directly and destroyItem removes that same
 * view.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.model.VPModel;

import java.util.ArrayList;

public class VpAdapter extends PagerAdapter {

    private ArrayList<VPModel> models;
    private LayoutInflater layoutInflater;
    private Context context;

    public VpAdapter(ArrayList<VPModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again for each page from the constructor's context; it is passed
        // false for attachToRoot because the view is added to the container by hand below.
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.vp_item_layout, container, false);

        ImageView imageView = view.findViewById(R.id.vp_image);
        TextView textView = view.findViewById(R.id.vp_text);

        imageView.setImageResource(models.get(position).getImage());
        textView.setText(models.get(position).getName());

        // Inserted at child index 0, so the latest page comes first among the container's
        // children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
