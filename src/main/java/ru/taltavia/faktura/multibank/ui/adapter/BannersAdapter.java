/*
 * Feeds a ViewPager of banners that wraps around. With two or more banners it reports 5000 pages
 * and maps each page to banner page % count, while zero or one banner gives exactly that many
 * pages. The banner count is read once at construction, and only when the host has a context. Each
 * page is inflated and bound on demand, and images with a ref load through one of two lazily
 * created workers. Taps on a page or its close button return to onClick, which reads the banner
 * from the tapped view's tag.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.BannerContainer;
import ru.taltavia.faktura.multibank.model.BannerSmall;
import ru.taltavia.faktura.multibank.util.Metrics;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;

/**
 * Адаптер для баннеров, бесконечно крутящий рекламу
 */
public class BannersAdapter extends PagerAdapter implements View.OnClickListener {
    private static final int BIG_NUMBER = 5000;

    public interface Host {
        BannerContainer getBanners();

        void onBannerClick(BannerSmall banner);

        void onCloseClick(BannerSmall banner);

        Context getContext();
    }

    private Host host;
    private LayoutInflater inflater;
    private int realCount;
    private ImageWorker freeDocImageWorker;
    private ImageWorker bannerImageWorker;

    public BannersAdapter(final Host host) {
        this.host = host;
        if (host.getContext() != null) {
            this.inflater = LayoutInflater.from(host.getContext());
            realCount = host.getBanners().size();
        }
    }

    @Override
    public int getCount() {
        // A single banner gives one page that cannot be swiped, and none gives an empty pager.
        return realCount > 1 ? BIG_NUMBER : realCount;
    }

    /**
     * Maps a pager position to a banner index; positions below 1 and an empty list give 0.
     * Example: with 3 banners, pos 7 gives 1.
     */
    public int getRealPos(int pos) {
        if (realCount < 1 || pos < 1)
            return 0;
        else
            return pos % realCount;
    }

    /**
     * Picks a page near the middle whose real index is pos, leaving room to swipe both ways.
     * Example: with 3 banners, halfCycles = 5000 / 3 / 2 = 833, so the start is 2499 + pos, and
     * since 2499 % 3 = 0, getRealPos returns pos.
     */
    public int getStartPos(int pos) {
        if (realCount > 1) {
            int halfCycles = BIG_NUMBER / realCount / 2;
            return halfCycles * realCount + pos;
        } else
            return 0;
    }

    private BannerSmall getBanner(int pos) {
        return host.getBanners().get(pos % realCount);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup collection, int position) {

        View view = inflater.inflate(R.layout.item_banner, collection, false);
        view.setOnClickListener(this);
        BannerHolder holder= new BannerHolder(view);
        BannerSmall banner = getBanner(position);
        holder.bind(banner);
        holder.closeBtn.setOnClickListener(this);
        if (banner.bannerImageRef() != null) {
            // Type 7 banners load through the bannerSmallCache worker and all others through
            // freeDocCache; each worker is created on first need and reused for later pages.
            if (banner.getBannerType() == 7) {
                if (bannerImageWorker == null) {
                    bannerImageWorker = ImageWorker.bannerSmallCache(Metrics.DSF_IMG_SIZE);
                }
                bannerImageWorker.loadImage(banner.bannerImageRef(), holder.image);
            } else {
                if (freeDocImageWorker == null) {
                    freeDocImageWorker = ImageWorker.freeDocCache(Metrics.DSF_IMG_SIZE);
                }
                freeDocImageWorker.loadImage(banner.bannerImageRef(), holder.image);
            }
        }

        collection.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        collection.removeView((View) view);
    }

    @Override
    public void onClick(View view) {
        // The page and its close button both carry the banner in their tag, so the view id alone
        // decides which host callback runs.
        BannerSmall banner = (BannerSmall) view.getTag();
        if (view.getId() == R.id.close_btn)
            host.onCloseClick(banner);
        else
            host.onBannerClick(banner);
    }

    protected static class BannerHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        ImageView androidPayImage;
        TextView text;
        View closeBtn;

        BannerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            androidPayImage = view.findViewById(R.id.android_pay_icon);
            text = view.findViewById(R.id.title);
            closeBtn = view.findViewById(R.id.close_btn);
        }

        void bind(BannerSmall banner) {
            itemView.setTag(banner);
            closeBtn.setTag(banner);

            // banner types 6 and 7 keep their background and border
            if (banner.getBannerType() != 6 && banner.getBannerType() != 7) {
                image.setBackground(null);
                image.setBorderWidth(0);
            }

            // Types 3 and 4 show the pay icon, and the main image goes INVISIBLE rather than GONE
            // so it keeps its space.
            boolean isGooglePayIcon = (banner.getBannerType() == 3
                    || banner.getBannerType() == 4);

            // Without an image ref the bundled resource is shown here; banners with a ref are
            // loaded in instantiateItem.
            if (banner.bannerImageRef() == null) {
                if (isGooglePayIcon)
                    androidPayImage.setImageResource(banner.bannerImageRes());
                else
                    image.setImageResource(banner.bannerImageRes());
            }
            image.setVisibility(isGooglePayIcon ? View.INVISIBLE : View.VISIBLE);
            androidPayImage.setVisibility(isGooglePayIcon ? View.VISIBLE : View.GONE);

            text.setText(banner.bannerText(itemView.getContext()));
            closeBtn.setVisibility(banner.bannerCloseable() ? View.VISIBLE : View.GONE);
        }
    }
}
