package ru.taltavia.faktura.multibank.util.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.ContactsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.RssFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;

/**
 * App links: links with the app's own scheme (deep_link_scheme) name a screen by their host, e.g.
 * "faktura://news". Web links open in the app's web page screen.
 */
public class DeepLinkUtils {

	private static final String HOST_NEWS = "news";
	private static final String HOST_CONTACTS = "contacts";

	public static boolean isFakturaLink(Context context, String url) {
		return context.getString(R.string.deep_link_scheme).equalsIgnoreCase(Uri.parse(url).getScheme());
	}

	/**
	 * The intent MainActivity.doAction takes: the link as its data.
	 */
	public static Intent getIntent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/**
	 * Null for an app link naming no known screen, and for a link of any other scheme.
	 */
	public static Fragment getFragmentByLink(Uri link, Context context) {
		String scheme = link.getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			return WebViewFragment.newInstance(link.toString(), R.string.bank_title, false);
		}
		if (!context.getString(R.string.deep_link_scheme).equalsIgnoreCase(scheme)) {
			return null;
		}
		String host = link.getHost();
		if (HOST_NEWS.equalsIgnoreCase(host)) {
			return new RssFragment();
		}
		if (HOST_CONTACTS.equalsIgnoreCase(host)) {
			return new ContactsFragment();
		}
		return null;
	}
}
