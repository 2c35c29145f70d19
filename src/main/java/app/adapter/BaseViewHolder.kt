/*
 * Row holder that caches child views by id and declares the listener interfaces the adapter calls
 * for row and child taps and long presses.
 */
package app.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  interface OnItemClickListener<T> {
    // 条目点击回调
    fun onItemClick(holder: BaseViewHolder, item: T, position: Int)
  }

  interface OnItemLongClickListener<T> {
    // 条目长按回调
    fun onItemLongClick(holder: BaseViewHolder, item: T, position: Int)
  }

  interface OnItemFilter<T>

  interface OnItemChildClickListener<T> {
    // 控件点击回调
    fun onItemChildClick(holder: BaseViewHolder, view: View, item: T, position: Int)
  }

  interface OnItemChildLongClickListener<T> {
    // 控件长按回调
    fun onItemChildLongClick(holder: BaseViewHolder, view: View, item: T, position: Int)
  }

  var views: SparseArray<View> = SparseArray()

  /**
   * The first lookup of an id uses findViewById and caches the result. The cast is unchecked, so a
   * wrong V fails where the caller uses the view.
   */
  fun <V : View> getView(viewId: Int): V {
    var childView = views.get(viewId)
    if (childView == null) {
      childView = itemView.findViewById(viewId)
      views.put(viewId, childView);
    }
    return childView as V
  }
}
