/*
 * Base RecyclerView adapter that keeps its rows in a mutable list, inflates each row from the
 * layout id a subclass returns, and hands binding to convert. The list helpers post their
 * RecyclerView notifications to the main executor of the context. On each bind the adapter wires
 * the row click and long-click listeners, then applies the optional margin scheme from
 * getItemMargins to the first, middle and last rows.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chat.ChatStateLock
import com.privatro.baselib.entities.ChatDialogueEntity

abstract class BaseAdapter<T>(
  @JvmField var context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Backing list for the rows; getItemCount reads its size, so every change needs a matching
   * notification.
   */
  @JvmField var data: MutableList<T> = mutableListOf()

  @JvmField var itemFilter: BaseViewHolder.OnItemFilter<T>? = null

  @JvmField var itemClickListener: BaseViewHolder.OnItemClickListener<T>? = null

  @JvmField var itemLongClickListener: BaseViewHolder.OnItemLongClickListener<T>? = null

  @JvmField var itemChildClickListener: BaseViewHolder.OnItemChildClickListener<T>? = null

  @JvmField var itemChildLongClickListener: BaseViewHolder.OnItemChildLongClickListener<T>? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val itemView =
      LayoutInflater.from(parent.context.applicationContext)
        .inflate(getLayoutId(viewType), parent, false)
    return BaseViewHolder(itemView)
  }

  abstract fun getLayoutId(viewType: Int): Int

  abstract fun convert(holder: BaseViewHolder, item: T, position: Int)

  final override fun getItemCount(): Int {
    return data.size
  }

  @SuppressLint("NotifyDataSetChanged")
  fun notifyDataSetChangedOnMain() {
    ContextCompat.getMainExecutor(context).execute { notifyDataSetChanged() }
  }

  /**
   * With replace set, the list is swapped and the whole set redrawn. Otherwise the items are
   * appended and a range insert is posted that starts at the old size and takes position as its
   * item count.
   */
  fun addItems(position: Int, items: MutableList<T>, replace: Boolean) {
    if (replace) {
      data.clear()
      data.addAll(items)
      notifyDataSetChangedOnMain()
    } else {
      val oldSize = data.size
      data.addAll(items)
      ContextCompat.getMainExecutor(context).execute {
        notifyItemRangeInserted(
          oldSize,
          position
        )
      }
    }
  }

  fun setItems(items: MutableList<T>) {
    addItems(items.size, items, true)
  }

  /**
   * Replaces the rows with items, as setItems does.
   */
  open fun setData(items: MutableList<T>) {
    setItems(items)
  }

  fun notifyItemChangedOnMain(position: Int) {
    ContextCompat.getMainExecutor(context).execute { notifyItemChanged(position) }
  }

  fun removeItem(position: Int) {
    try {
      // An out-of-range position throws here before anything is posted; it is logged and the list
      // stays as it was.
      data.removeAt(position)
      ContextCompat.getMainExecutor(context).execute { notifyItemRemoved(position) }
      notifyDataSetChangedOnMain()
    } catch (e: Exception) {
      Log.e("TAG", "removeItem: " + e.message)
    }
  }

  fun bindClickListener(holder: BaseViewHolder, item: T, position: Int) {
    holder.itemView.setOnClickListener {
      itemClickListener?.onItemClick(holder, item, position)
    }
  }

  fun bindChildClickListener(holder: BaseViewHolder, view: View, item: T, position: Int) {
    // onItemChildClick returns Unit, so the elvis fallback to the long-click listener runs only
    // when no child click listener is set.
    view.setOnClickListener {
      // Most screens register only the child long-click listener: a child's tap reaches it then.
      itemChildClickListener?.onItemChildClick(holder, view, item, position)
        ?: itemChildLongClickListener?.onItemChildLongClick(holder, view, item, position)
    }
  }

  fun bindChildLongClickListener(holder: BaseViewHolder, view: View, item: T, position: Int) {
    view.setOnLongClickListener {
      itemChildLongClickListener?.onItemChildLongClick(holder, view, item, position)
      // The long press is consumed even when no listener is set.
      true
    }
  }

  /**
   * Click handlers are rebound here on every bind, so a listener set later still takes effect.
   */
  final override fun onBindViewHolder(holders: RecyclerView.ViewHolder, position: Int) {
    // Item and position are captured at bind time, so the listeners report the values from the
    // last bind.
    val holder = holders as BaseViewHolder
    val item: T = data[position]
    holder.itemView.setOnClickListener {
      itemClickListener?.onItemClick(holder, item, position)
    }
    holder.itemView.setOnLongClickListener {
      itemLongClickListener?.onItemLongClick(holder, item, position)
      // The long press is consumed only when a long-click listener is set; otherwise it falls
      // through.
      itemLongClickListener != null
    }
    convert(holder, item, position)
    // region 对条目设置 margin 值
    val margins = getItemMargins()
    // An empty array leaves the layout params as inflated.
    if (margins.isEmpty()) return
    val orientation = margins[0]
    val firstItemMargin = margins[1]
    val endItemMargin = margins[2]
    val layoutParams = holder.itemView.layoutParams
    // The new params carry only width and height, so any margins from the row layout are replaced
    // by this scheme.
    val newLayoutParams = ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height)
    val dataSize = data.size
    // Example with margins [VERTICAL, 16, 8] and three rows: row 0 gets top 16 and bottom 8, row 1
    // gets bottom 8 and row 2 gets bottom 16. A single row gets 16 on both sides.
    if (position == 0) {
      // Any orientation value other than VERTICAL is treated as horizontal and uses start and end
      // margins.
      if (orientation == RecyclerView.VERTICAL) {
        newLayoutParams.topMargin = firstItemMargin
        newLayoutParams.bottomMargin = endItemMargin
        // 当数据集为1条时，尾部 margin 取 firstItemMargin
        if (dataSize == 1) {
          newLayoutParams.bottomMargin = firstItemMargin
        }
      } else {
        newLayoutParams.marginStart = firstItemMargin
        newLayoutParams.marginEnd = endItemMargin
        // 当数据集为1条时，尾部 margin 取 firstItemMargin
        if (dataSize == 1) {
          newLayoutParams.marginEnd = firstItemMargin
        }
      }
    } else if (position == itemCount - 1) {
      if (orientation == RecyclerView.VERTICAL) {
        newLayoutParams.bottomMargin = firstItemMargin
      } else {
        newLayoutParams.marginEnd = firstItemMargin
      }
    } else {
      if (orientation == RecyclerView.VERTICAL) {
        newLayoutParams.bottomMargin = endItemMargin
      } else {
        newLayoutParams.marginEnd = endItemMargin
      }
    }
    holder.itemView.layoutParams = newLayoutParams
    // endregion
  }

  fun addItem(item: T,start:Boolean) {
    // At the head the item is added at once and the insert is posted. At the tail, both the add
    // and its notice run on the main executor.
    if (start){
      data.add(0,item)
      ContextCompat.getMainExecutor(context).execute { notifyItemInserted(0) }
    }else{
      // The row comes with its insert notice: a layout that ran before the notice would draw it
      // already, and the notice would then add it a second time.
      ContextCompat.getMainExecutor(context).execute {
        data.add(item)
        notifyItemInserted(data.size - 1)
      }
    }
    // A full redraw is posted after the insert notice in either case.
    notifyDataSetChangedOnMain()
  }

  fun addChatDialogue(entity: ChatDialogueEntity?) {
    // The add runs while holding the chat update lock.
    synchronized(ChatStateLock.getChatUpdateLock()) {
      // The entity is stored as T through an unchecked cast, and no notification is posted, so the
      // caller has to notify.
      data.add(entity as T)
    }
  }

  fun dimenToPx(resId: Int): Int {
    return context.resources.getDimension(resId).toInt()
  }

  /**
   * 条目 margin 配置：空数组表示不设置；否则索引 0 为排列方向，
   * 索引 1 为首尾条目外侧间距，索引 2 为其余条目间距
   */
  abstract fun getItemMargins(): IntArray
}
