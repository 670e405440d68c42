package br.com.fenrerio.fibo.flow.base.model

/**
 * Helper decorator to control pagination.
 */
open class PagingDecorator(
  var isLastPage: Boolean = false,
  var isLoading: Boolean = false,
  var pageSize: Int = 20
)
