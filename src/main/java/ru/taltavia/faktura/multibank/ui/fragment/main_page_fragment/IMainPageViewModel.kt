/*
 * Declares no members, so implementing classes need no body.
 */
package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment

interface IMainPageViewModel
