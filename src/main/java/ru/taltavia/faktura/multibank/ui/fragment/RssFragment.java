/*
 * Shows the news feed in a swipe-to-refresh list and opens a popup for a tapped item. Items come
 * from saved instance state first, then from the arguments, then from the local RssDbHelper store.
 * Pull-to-refresh sends an RssRequest, and on success the list is read back from the database and
 * the adapter is rebuilt, while an error only stops the spinner.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.NotVisibleRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.RssRequest;
import ru.taltavia.faktura.multibank.api.db.RssDbHelper;
import ru.taltavia.faktura.multibank.model.RSSItem;
import ru.taltavia.faktura.multibank.ui.adapter.RssAdapter;
import ru.taltavia.faktura.multibank.ui.dialog.RssPopup;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.request.Request;

public class RssFragment extends BeforeLoginDataDroidFragment implements
        SwipeRefreshLayout.OnRefreshListener, RssAdapter.ClickListener {
    private static final String RSS_ITEMS_KEY = "rss_items_key";

    private RecyclerView list;
    private SwipeRefreshLayout swipeLayout;
    private ViewState viewState;
    /**
     * The list currently shown; it is saved in onSaveInstanceState and passed to the popup.
     */
    private ArrayList<RSSItem> items;

    private RssDbHelper dbHelper = RssDbHelper.getInstance();

    public static RssFragment newInstance(ArrayList<RSSItem> items) {
        RssFragment fragment = new RssFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(RSS_ITEMS_KEY, items);
        fragment.setArguments(arguments);
        return fragment;
    }

    public ArrayList<RSSItem> getItems() {
        return getArguments().getParcelableArrayList(RSS_ITEMS_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_recycler, container, false);

        viewState = new ViewState(view, savedInstanceState, false, R.drawable.empty_news);

        list = view.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Saved state wins over arguments, so a re-created fragment keeps the list it had even
        // after a refresh replaced the initial one.
        if (savedInstanceState != null) {
            items = savedInstanceState.getParcelableArrayList(RSS_ITEMS_KEY);
        } else if (getArguments() != null) {
            items = getItems();
        } else {
            items = dbHelper.getMessages();
        }

        setData();
        swipeLayout = UiUtils.settingSwipeRefreshLayout(
                view, R.id.content, this);

        return view;
    }

    @Override
    public void onRefresh() {
        setRequest();
    }

    /**
     * The request is also added to requestList, the list the base fragment keeps of requests it
     * sent.
     */
    public void setRequest() {
        RssRequest rssRequest = new RssRequest();
        rssRequest.addListener(new RssRequestListener());
        requestManager.execute(rssRequest);
        requestList.add(rssRequest);
    }

    protected class RssRequestListener extends NotVisibleRequestListener {
        RssRequestListener() {
            super();
        }

        @Override
        public void setBundle(Bundle resultData) {
            swipeLayout.setRefreshing(false);
            // Ignores resultData and re-reads all messages from the database.
            items = dbHelper.getMessages();
            setData();
        }

        @Override
        public void onError(Request request) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setTitle() {
        setTitle(R.string.news);
    }

    private void setData() {
        // A new adapter is built on every call; an empty list shows the "no news" state instead of
        // the list.
        RssAdapter adapter = new RssAdapter(items, this);
        list.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            viewState.setEmptyShow(R.string.no_news);
        } else {
            viewState.setContentShow();
        }
    }

    public void updateList(RSSItem rssItem) {
        // Redraws the whole list, and only when the changed item is one of those shown, matched by
        // equals.
        if (items.contains(rssItem)) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(RSS_ITEMS_KEY, items);
    }

    @Override
    public void onRssClick(RSSItem rssItem, int position) {
        // The tag check means a second tap while the popup is still shown opens nothing.
        String tag = "up";
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            DialogFragment dialog = RssPopup.newInstance(items, position);
            // Makes this fragment the popup's target so the popup can reach it.
            dialog.setTargetFragment(this, 42);
            dialog.show(getActivity().getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_news", null);
    }
}
