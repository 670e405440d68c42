/*
 * Starts loading the next page when a grid list is scrolled down to its end. The paging state
 * comes from a PagingDecorator shared with the code that loads pages, and subclasses do the actual
 * fetch in loadMoreItems.
 */
package br.com.fenrerio.fibo.flow.base.custom

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.fenrerio.fibo.flow.base.model.PagingDecorator

/**
 * Simple scroll listener to handle auto loading resources.
 */
abstract class PaginationScrollListener(
  private val layoutManager: GridLayoutManager,
  private val decorator: PagingDecorator
) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)

    // Upward scrolls and layout passes with dy of zero never trigger a load.
    if (dy > 0) {
      // Only check while scrolling down.
      val visibleItemCount = layoutManager.childCount
      val totalItemCount = layoutManager.itemCount
      val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

      if (!decorator.isLoading && !decorator.isLastPage) {
        // For example, with 20 items, the first visible at 14 and 6 shown, 14 + 6 >= 20 loads. An
        // empty list reports -1 and is skipped, and so is a list shorter than pageSize.
        if (
          visibleItemCount + firstVisibleItem >= totalItemCount
          && firstVisibleItem >= 0
          && totalItemCount >= decorator.pageSize
        ) {
          // The listener never sets isLoading itself, so each further downward scroll calls this
          // again until the decorator is updated.
          loadMoreItems()
        }
      }
    }
  }

  protected abstract fun loadMoreItems()
}
