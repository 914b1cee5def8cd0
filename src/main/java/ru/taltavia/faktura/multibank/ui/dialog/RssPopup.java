package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.db.RssDbHelper;
import ru.taltavia.faktura.multibank.model.RSSItem;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.fragment.RssFragment;
import ru.taltavia.faktura.multibank.util.ActionUtils;

/**
 * News popup: one page per item, opened at the tapped one. Each unread item shown is marked read,
 * the news list is redrawn and the drawer's unread badge goes down by one.
 */
public class RssPopup extends DialogFragment {

    private static final String ITEMS_KEY = "items";
    private static final String POSITION_KEY = "position";

    private ArrayList<RSSItem> items;

    public static DialogFragment newInstance(ArrayList<RSSItem> items, int position) {
        RssPopup dialog = new RssPopup();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ITEMS_KEY, items);
        args.putInt(POSITION_KEY, position);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The list in the arguments is the caller's own list until the state is saved, so marking
        // an item read here also changes the row the news list shows.
        items = getArguments().getParcelableArrayList(ITEMS_KEY);
        int position = getArguments().getInt(POSITION_KEY);

        ViewPager pager = (ViewPager) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rss, null);
        pager.setAdapter(new RssPagerAdapter());
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markRead(items.get(position));
            }
        });
        // setCurrentItem on a new pager reports no page change, so the first item is marked here.
        markRead(items.get(position));

        return new AlertDialog.Builder(getActivity())
                .setView(pager)
                .setPositiveButton(R.string.close, null)
                .create();
    }

    private void markRead(RSSItem item) {
        if (item.isRead()) {
            return;
        }
        item.setRead(true);
        RssDbHelper.getInstance().markRead(item.getId());
        Fragment target = getTargetFragment();
        if (target instanceof RssFragment) {
            ((RssFragment) target).updateList(item);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getDrawerList().setRssDecrement();
        }
    }

    private class RssPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RSSItem item = items.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_rss_page, container, false);
            ((TextView) page.findViewById(R.id.rss_date)).setText(item.getDate());
            ((TextView) page.findViewById(R.id.rss_title)).setText(item.getTitle());
            ((TextView) page.findViewById(R.id.rss_text)).setText(item.getText());
            TextView link = page.findViewById(R.id.rss_link);
            // The "more" link is shown only for items that have an address.
            if (TextUtils.isEmpty(item.getLink())) {
                link.setVisibility(View.GONE);
            } else {
                link.setText(R.string.rss_more);
                link.setOnClickListener(v -> ActionUtils.actionView(v.getContext(), item.getLink()));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
