package app.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.V_2
import androidx.fragment.app.a_2
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.config.AppAdSettings
import app.collection.CompactSet
import app.collection.CompactSetIterator
import app.collection.LongSparseMap
import app.errors.IteratorErrors
import app.bridge.ProxyHolder
import app.nativeads.AdManager
import app.pageradapter.DataObserver
import app.pageradapter.FragmentStateMediator
import app.pageradapter.FragmentViewHolder
import app.pageradapter.PageChangeCallback
import app.pageradapter.PendingAttach
import app.pageradapter.PendingHolderAttach
import app.pageradapter.StateListener
import app.prefs.PreferenceManager
import app.text.StringsUtils
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hosts one Fragment per page, keyed by item id, which equals the position. Mode 0 comes from the
 * secondary constructor and serves a fragment list. Mode 1 reads items as an ArrayList of
 * WallpaperPagerListModel and sourceData as a list of Wallpaper.
 */
class OnBoardPagerAdapter(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * fragments holds live pages. savedStates keeps state for ids still in range. viewIdsByItemId
     * records which holder container each id is bound to.
     */
    val fragments = LongSparseMap<Fragment>()
    val savedStates = LongSparseMap<Fragment.SavedState>()
    val viewIdsByItemId = LongSparseMap<Int>()
    val mutationGuard = ProxyHolder(17, false).apply { value = CopyOnWriteArrayList<Any>() }
    var mediator: FragmentStateMediator? = null
    var mode = 1
    lateinit var items: List<Any>
    var sourceData: Any? = null
    var stateSaved = false
    var hasPendingUpdates = false

    init {
        // Calls super because the override below always throws.
        super.setHasStableIds(true)
    }

    constructor(
        fragment: OnBoardFragment,
        items: List<Fragment>,
        activity: FragmentActivity
    ) : this(fragment.childFragmentManager, fragment.lifecycle) {
        mode = 0
        this.items = items
        sourceData = PreferenceManager(activity)
    }

    /**
     * Ids are positions, so with 3 items, ids 0, 1 and 2 are valid and 3 is not.
     */
    fun isValidItemId(itemId: Long): Boolean {
        return itemId >= 0 && itemId < getItemCount()
    }

    /**
     * Runs only when hasPendingUpdates is set and O() is false. The first pass drops ids that are
     * out of range. The second pass, when state is not saved, drops unbound fragments whose view
     * is missing or detached.
     */
    fun removeStaleFragments() {
        val savedCondition = !hasPendingUpdates
        if (savedCondition || fragmentManager.O()) {
            return
        }
        val removeIds = CompactSet<Long>(0)
        for (i in 0 until fragments.size()) {
            val itemId = fragments.keyAt(i)
            if (!isValidItemId(itemId)) {
                removeIds.add(itemId)
                viewIdsByItemId.remove(itemId)
            }
        }
        if (!stateSaved) {
            hasPendingUpdates = false
            for (i in 0 until fragments.size()) {
                val itemId = fragments.keyAt(i)
                val notInRef = viewIdsByItemId.indexOfKey(itemId) < 0
                if (notInRef) {
                    val parent = fragments.get(itemId)
                    if (parent == null) {
                        removeIds.add(itemId)
                        continue
                    }
                    val view: View = parent.view ?: run {
                        removeIds.add(itemId)
                        continue
                    }
                    if (view.parent == null) {
                        removeIds.add(itemId)
                    }
                }
            }
        }
        // Removal happens after both passes so fragments is not changed while being indexed.
        val iterator = CompactSetIterator(removeIds)
        while (iterator.hasNext()) {
            removeFragment(iterator.next() as Long)
        }
    }

    /**
     * Returns null when no item is bound. Two items on one view id throws.
     */
    fun findItemIdByViewId(viewId: Int): Long? {
        var itemId: Long? = null
        for (i in 0 until viewIdsByItemId.size()) {
            if (viewIdsByItemId.valueAt(i) == viewId) {
                if (itemId != null) {
                    throw IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.")
                }
                itemId = viewIdsByItemId.keyAt(i)
            }
        }
        return itemId
    }

    /**
     * Makes the fragment's view the only child of the holder's FrameLayout. A fragment must
     * already be stored under the holder's item id.
     */
    fun placeFragmentInHolder(holder: FragmentViewHolder) {
        val itemId = holder.itemId
        val fragment = fragments.get(itemId) ?: throw IllegalStateException("Design assumption violated.")
        val container = holder.itemView as FrameLayout
        val savedCondition = !fragment.isAdded
        val view: View? = fragment.view
        if (savedCondition && view != null) {
            throw IllegalStateException("Design assumption violated.")
        }
        val savedCondition2 = fragment.isAdded
        if (savedCondition2 && view == null) {
            // The fragment is added but has no view yet. A callback attaches the view once it is
            // created.
            val callback = PendingAttach(this, fragment, container)
            (fragmentManager.o.callbacks as CopyOnWriteArrayList<Any>).add(V_2(callback, false))
            return
        }
        // A view already in this container is left alone. A view in another container is moved
        // here.
        if (fragment.isAdded && view?.parent != null) {
            if (view.parent !== container) {
                attachView(view, container)
            }
            return
        }
        if (fragment.isAdded) {
            attachView(view!!, container)
            return
        }
        // While O() is true the fragment is not added now. Unless J is set, a lifecycle observer
        // retries for this holder later.
        if (fragmentManager.O()) {
            if (!fragmentManager.J) {
                val observer = PendingHolderAttach(this, holder)
                lifecycle.a(observer)
            }
            return
        }
        // Registered before the transaction so the callback sees the view that the transaction
        // creates.
        val callback = PendingAttach(this, fragment, container)
        (fragmentManager.o.callbacks as CopyOnWriteArrayList<Any>).add(V_2(callback, false))
        val pairs = ArrayList<Any>()
        // Registered listeners are not supported here.
        val iterator = (mutationGuard.value as CopyOnWriteArrayList<*>).iterator()
        // Any entry in mutationGuard throws here. pairs stays empty, so the finally block
        // dispatches nothing.
        if (iterator.hasNext()) {
            throw IteratorErrors.unexpectedElement(iterator)
        }
        try {
            fragment.setMenuVisibility(false)
            val ft = a_2(fragmentManager)
            // The tag is "f" plus the item id, for example "f2" for page 2. The fragment is held
            // at most at STARTED.
            ft.c(0, fragment, "f${holder.itemId}", 1)
            ft.j(fragment, Lifecycle.State.STARTED)
            if (ft.g) {
                throw IllegalStateException("This transaction is already being added to the back stack")
            }
            ft.h = false
            ft.r.A(ft, false)
            // Throws if the adapter is detached, because mediator is null then.
            mediator!!.update(false)
        } finally {
            ProxyHolder.dispatchAll(pairs)
        }
    }

    /**
     * A fragment that is not added only leaves the map. While O() is true, this only sets
     * hasPendingUpdates so removeStaleFragments retries later.
     */
    fun removeFragment(itemId: Long) {
        val fragment = fragments.get(itemId) ?: return
        if (fragment.view != null) {
            val parent = fragment.view?.parent
            if (parent != null) {
                (parent as FrameLayout)
                    .removeAllViews()
            }
        }
        // An out-of-range id loses its state, so it is not restored if the id comes back.
        if (!isValidItemId(itemId)) {
            savedStates.remove(itemId)
        }
        if (!fragment.isAdded) {
            fragments.remove(itemId)
            return
        }
        if (fragmentManager.O()) {
            hasPendingUpdates = true
            return
        }
        val savedCondition = fragment.isAdded
        val condition = savedCondition && isValidItemId(itemId)
        if (condition) {
            val pairs = ArrayList<Any>()
            val iterator = (mutationGuard.value as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw IteratorErrors.unexpectedElement(iterator)
            }
            // Saved while the fragment is still added. onBindViewHolder passes it to
            // setInitialSavedState.
            val state = fragmentManager.saveFragmentInstanceState(fragment)
            ProxyHolder.dispatchAll(pairs)
            savedStates.put(itemId, state)
        }
        val observers = ArrayList<Any>()
        val iterator = (mutationGuard.value as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            throw IteratorErrors.unexpectedElement(iterator)
        }
        try {
            val ft = a_2(fragmentManager)
            ft.i(fragment)
            if (ft.g) {
                throw IllegalStateException("This transaction is already being added to the back stack")
            }
            ft.h = false
            ft.r.A(ft, false)
            // The map entry goes only after the transaction runs. If the transaction throws, the
            // entry stays.
            fragments.remove(itemId)
        } finally {
            ProxyHolder.dispatchAll(observers)
        }
    }

    /**
     * Always throws. Stable ids are set once in init.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.")
    }

    override fun getItemCount(): Int {
        when (mode) {
            0 -> return items.size
        }
        // Any mode other than 0 requires items to be an ArrayList.
        return (items as ArrayList<*>).size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A second attach without a detach throws. Each callback, observer and listener registered
     * here is removed in onDetachedFromRecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (mediator != null) {
            throw IllegalArgumentException()
        }
        mediator = FragmentStateMediator().apply {
            owner = this@OnBoardPagerAdapter
            placeholderId = -1L
        }
        mediator?.run {
            val viewPager = FragmentStateMediator.pagerOf(recyclerView)
            pager = viewPager
            val callback = PageChangeCallback(this, 0)
            pageCallback = callback
            viewPager.b(callback)
            val observer = DataObserver(this)
            dataObserver = observer
            this@OnBoardPagerAdapter.registerAdapterDataObserver(observer)
            val listener = StateListener(this, 0)
            stateListener = listener
            this@OnBoardPagerAdapter.lifecycle.a(listener)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as FragmentViewHolder
        val itemId: Long = viewHolder.itemId
        val viewId: Int = (viewHolder.itemView as FrameLayout).id

        // A reused container may still hold an older item. That fragment is removed first, so each
        // view id maps to one item.
        val boundItemId: Long? = findItemIdByViewId(viewId)

        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId)
            viewIdsByItemId.remove(boundItemId)
        }

        viewIdsByItemId.put(itemId, viewId)
        val key = position.toLong()
        // Creates a fragment only for positions that have none. Existing fragments are reused.
        if (fragments.indexOfKey(key) < 0) {
            val fragment: Fragment = when (mode) {
                0 -> {
                    val preferenceManager = sourceData as PreferenceManager
                    val isSubscribed: Boolean
                    // A subscription means the monthly plan matches "monthly" or the yearly plan
                    // matches "year". Subscribed users and users with ads disabled get pages 0–2.
                    // Only ads-enabled users with showExtraOnboardingPage get page 3. Unlisted
                    // positions fall back to list[0].
                    if (StringsUtils.matchesText(preferenceManager.getString("SUBSCRIPTION_PLAN_MONTHLY"), "monthly", false)) {
                        com.bumptech.glide.g_2.n = true
                        isSubscribed = true
                    } else if (!StringsUtils.matchesText(preferenceManager.getString("SUBSCRIPTION_PLAN_YEARLY"), "year", false)) {
                        com.bumptech.glide.g_2.n = false
                        isSubscribed = false
                    } else {
                        com.bumptech.glide.g_2.n = true
                        isSubscribed = true
                    }
                    val list = items
                    if (isSubscribed) {
                        when (position) {
                            1 -> list[1]
                            2 -> list[2]
                            else -> list[0]
                        } as Fragment
                    } else {
                        // Creates the shared AdManager on first use.
                        if (AdManager.instance == null) {
                            AdManager.instance = AdManager()
                        }
                        val adManager = AdManager.instance
                        if (adManager != null && !adManager.adsDisabled) {
                            if (AppAdSettings.showExtraOnboardingPage) {
                                when (position) {
                                    1 -> list[1]
                                    2 -> list[2]
                                    3 -> list[3]
                                    else -> list[0]
                                } as Fragment
                            } else {
                                when (position) {
                                    1 -> list[1]
                                    2 -> list[2]
                                    else -> list[0]
                                } as Fragment
                            }
                        } else {
                            when (position) {
                                1 -> list[1]
                                2 -> list[2]
                                else -> list[0]
                            } as Fragment
                        }
                    }
                }
                else -> {
                    val wallpaperPagerListModel =
                        (items as ArrayList<*>)[position] as WallpaperPagerListModel
                    val wallpaperList =
                        wallpaperPagerListModel.wallpaperList
                    val downloaded = sourceData as ArrayList<Wallpaper>
                    val newInstance =
                        PlaceholderFragment()
                    // Each tab gets its own bundle holding its wallpaper list, the downloaded list
                    // and tab 0.
                    val args = Bundle()
                    args.putParcelableArrayList(
                        "wallpaper_list_fragment",
                        wallpaperList
                    )
                    args.putParcelableArrayList(
                        "downloaded_list_wallpapers",
                        downloaded
                    )
                    args.putInt("tab", 0)
                    newInstance.arguments = args
                    newInstance
                }
            }
            // Restores state that removeFragment saved for this id, if any.
            fragment.setInitialSavedState(savedStates.get(key))
            fragments.put(key, fragment)
        }
        // Holders not yet attached are placed in onViewAttachedToWindow.
        if ((viewHolder.itemView as FrameLayout).isAttachedToWindow) {
            placeFragmentInHolder(viewHolder)
        }
        removeStaleFragments()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return FragmentViewHolder(
            FrameLayout(parent.context).apply {
                // -1 is MATCH_PARENT on both axes. The generated id keys viewIdsByItemId. Page
                // state is kept through savedStates rather than by the container.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                id = View.generateViewId()
                isSaveEnabled = false
            }
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mediator!!.run {
            FragmentStateMediator.pagerOf(recyclerView).g(pageCallback as PageChangeCallback)
            val adapter = owner as OnBoardPagerAdapter
            adapter.unregisterAdapterDataObserver(dataObserver as DataObserver)
            adapter.lifecycle.c(stateListener as StateListener)
            pager = null
        }
        mediator = null
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Lets RecyclerView recycle the holder even when it reports transient state.
        return true
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        placeFragmentInHolder(holder as FragmentViewHolder)
        removeStaleFragments()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val itemId =
            findItemIdByViewId(
                ((holder as FragmentViewHolder).itemView as FrameLayout).id
            )
                ?: return
        // The fragment goes away with its holder. Its state is kept while the id is in range.
        removeFragment(itemId)
        viewIdsByItemId.remove(itemId)
    }

    companion object {
        @JvmStatic
        fun attachView(view: View, container: FrameLayout) {
            if (container.childCount > 1) {
                throw IllegalStateException("Design assumption violated.")
            }
            if (view.parent === container) {
                return
            }
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            container.addView(view)
        }
    }
}
