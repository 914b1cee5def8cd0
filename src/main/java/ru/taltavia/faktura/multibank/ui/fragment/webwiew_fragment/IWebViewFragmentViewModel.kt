/*
 * Memberless interface under which WebViewFragmentViewModel is referred to.
 */
package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment

interface IWebViewFragmentViewModel
