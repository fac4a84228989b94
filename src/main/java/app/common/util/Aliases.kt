/*
 * Makes the charging-history ToastUtils callable from this package under the same name.
 */
package app.common.util

typealias ToastUtils = app.charging.history.ToastUtils
