/*
 * Runs one of three visibility callbacks for a BannerWidget, chosen by kind. Each one walks the
 * owner's visibleBanners with a running index and looks for that index among the Integer positions
 * held in pendingBanners or cachedBanners. When a position matches, the item's DataModel flags may
 * be switched, and the owner's adapter (viewState) is asked to rebind that position with the model
 * as payload. Kind 1 also logs one view event per index from itemWidth to padding, once per
 * visible period through the owner's loaded flag, and turns on trackClicks. The default kind turns
 * trackClicks off, hides videos and clears loaded, so the next visible period logs again.
 */
package app.home.banner;

import app.homepage.quaretia.QuaretiaAdapter;

import androidx.recyclerview.widget.RecyclerView;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.readonly.ListUtils;
import app.readonly.CollectionUtils;

/**
 * Visibility callbacks of a {@link BannerWidget}: kind 0 refreshes the pending items,
 * kind 1 handles the banner becoming visible, any other kind the banner becoming hidden.
 */
public final class BannerVisibilityAction implements Function0 {

    public final int kind;

    /**
     * Widget whose banner lists, adapter and loaded flag the branches read and update; the action
     * keeps no state besides kind and owner.
     */
    public final BannerWidget owner;

    public BannerVisibilityAction(BannerWidget owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every branch returns Unit.INSTANCE, so callers use this only for its side effects.
     */
    public final Object invoke() {
        ArrayList bannerList;
        switch (kind) {
            case 0: {
                // A null visibleBanners skips the rebinding loop entirely.
                Iterable items = this.owner.visibleBanners;
                if (items != null) {
                    int index = 0;
                    for (Object item : items) {

                        // The index goes negative only after wrapping past Integer.MAX_VALUE
                        // items; that case goes to CollectionUtils.throwIndexOverflow, and the
                        // throw after it ends the loop with an exception either way.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }

                        DataModel model = (DataModel) item;
                        // A linear search for the first pending position equal to the current
                        // index. For example, with visibleBanners [A, B, C] and pendingBanners [2,
                        // 0], A matches 0, B finds nothing and C matches 2.
                        Iterator iterator = this.owner.pendingBanners.iterator();

                        Object match;
                        while (true) {
                            if (iterator.hasNext()) {
                                match = iterator.next();
                                if (((Number) match).intValue() != index) {
                                    continue;
                                }
                                break;
                            }

                            // An exhausted iterator leaves match null, so this item is not
                            // rebound.
                            match = null;
                            break;
                        }

                        // A found position always equals the item's own index, so
                        // notifyItemChanged rebinds the same adapter slot with the model as a
                        // partial-update payload.
                        Integer position = (Integer) match;
                        if (position != null) {
                            RecyclerView.Adapter itemAdapter = this.owner.viewState;
                            if (itemAdapter != null) {
                                itemAdapter.notifyItemChanged(position, model);
                            }
                        }

                        // The index advances for every item, matched or not, so it stays the
                        // item's position in visibleBanners.
                        index += 1;
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Iterable items = this.owner.visibleBanners;
                if (items != null) {
                    int index = 0;

                    for (Object item : items) {
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        DataModel model = (DataModel) item;
                        Iterator iterator = this.owner.pendingBanners.iterator();
                        Object match;
                        // The same search over pendingBanners, written as a do-while.
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                        } while (((Number) match).intValue() != index);

                        Integer storyPosition = (Integer) match;
                        // The story GIF is switched on only when it is off, so repeated calls
                        // while visible do not notify items again.
                        if (storyPosition != null && model != null && !model.getShowStoryGif()) {
                            model.setShowStoryGif(true);
                            RecyclerView.Adapter itemAdapter = this.owner.viewState;
                            if (itemAdapter != null) {
                                itemAdapter.notifyItemChanged(storyPosition, model);
                            }
                        }

                        // A second search, this time over cachedBanners, decides whether the
                        // item's video is shown.
                        iterator = this.owner.cachedBanners.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator.next();
                        } while (((Number) match).intValue() != index);

                        Integer videoPosition = (Integer) match;
                        WidgetContext widgetContext = this.owner.widgetContext;
                        if (widgetContext != null) {
                            widgetContext.getUrl();
                        }
                        // As with the GIF, only hidden videos are switched on and rebound.
                        if (videoPosition != null && model != null && !model.isVideoVisible()) {
                            model.setVideoVisible(true);
                            RecyclerView.Adapter itemAdapter = this.owner.viewState;
                            if (itemAdapter != null) {
                                itemAdapter.notifyItemChanged(videoPosition, model);
                            }
                        }
                        index += 1;
                    }
                }
                // Log a view event for every banner in the range only once per visibility
                if (!this.owner.loaded) {
                    BannerWidget widget = this.owner;
                    // The logged range is inclusive. For example, itemWidth 1 and padding 3 log
                    // indices 1, 2 and 3; itemWidth above padding logs nothing but still sets
                    // loaded.
                    int index = widget.itemWidth;
                    int last = widget.padding;
                    if (index <= last) {
                        while (true) {
                            bannerList = widget.visibleBanners;
                            Object banner;
                            // When visibleBanners is null, logBannerEvent receives a null model.
                            if (bannerList != null) {
                                banner = ListUtils.getOrNull(index, bannerList);
                            } else {
                                banner = null;
                            }
                            widget.logBannerEvent("Banner_Horizontal_Item_Click_View", (DataModel) banner);
                            // Equality is tested before the increment, so a range ending at
                            // Integer.MAX_VALUE stops without the index wrapping.
                            if (index == last) {
                                break;
                            }
                            ++index;
                        }
                    }

                    // Set after the loop, so later kind 1 calls skip logging until the default
                    // kind clears it.
                    this.owner.loaded = true;
                }

                // Click tracking is switched on only after the view events are logged.
                QuaretiaAdapter adapter = this.owner.viewState;
                if (adapter != null) {
                    adapter.trackClicks = true;
                }

                return Unit.INSTANCE;
            }
            default: {
                // Click tracking stops before the videos are hidden.
                QuaretiaAdapter adapter = this.owner.viewState;
                if (adapter != null) {
                    adapter.trackClicks = false;
                }

                Iterable items = this.owner.visibleBanners;
                if (items != null) {
                    int index = 0;
                    for (Object item : items) {
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        DataModel model = (DataModel) item;
                        Iterator iterator = this.owner.cachedBanners.iterator();
                        Object match;
                        do {
                            if (!iterator.hasNext()) {
                                match = null;
                                break;
                            }

                            match = iterator.next();
                        } while (((Number) match).intValue() != index);

                        Integer videoPosition = (Integer) match;
                        // Only videos currently shown are switched off; story GIF flags are left
                        // as they are.
                        if (videoPosition != null && model != null && model.isVideoVisible()) {
                            model.setVideoVisible(false);
                            RecyclerView.Adapter itemAdapter = this.owner.viewState;
                            if (itemAdapter != null) {
                                itemAdapter.notifyItemChanged(videoPosition, model);
                            }
                        }

                        index += 1;
                    }
                }

                // Clearing loaded lets the next kind 1 call log the range again.
                this.owner.loaded = false;
                return Unit.INSTANCE;
            }
        }
    }
}
