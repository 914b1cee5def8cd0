/*
 * Decides whether clipboard text warrants the phone or card dialog: the text must match the
 * format, and the bank settings must enable at least one action for it.
 */
@file:JvmName("TextBufferAnalyticKt")

package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

import ru.taltavia.faktura.multibank.model.BankSettings
import ru.taltavia.faktura.multibank.util.isCardPan
import ru.taltavia.faktura.multibank.util.isPhoneNumber

/**
 * Example: a phone number with phoneCategoryEnabled false and all three transfer flags false
 * returns false, so no dialog opens with an empty action list.
 */
internal fun CharSequence.canShowDialogAboutPhoneNumberCopy(
        phoneCategoryEnabled: Boolean,
        bankSettings: BankSettings
) =
        isPhoneNumber() && (phoneCategoryEnabled
                || bankSettings.isGetVisaAlias
                || bankSettings.isTransferFpsEnabled
                || bankSettings.isShowTransfersByPhone)

internal fun CharSequence.canShowDialogAboutCardPanCopy(bankSettings: BankSettings) =
        isCardPan() && (bankSettings.isEnableOwnBankC2c || bankSettings.isEnableOtherBankC2c)
