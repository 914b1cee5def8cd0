package ru.taltavia.faktura.multibank.util

private val CARD_PAN = Regex("\\d{16,19}|\\d{4}( \\d{4}){3}( \\d{1,3})?")
private val PHONE_SEPARATORS = Regex("[\\s()-]")
private val PHONE_NUMBER = Regex("(\\+7|7|8)?\\d{10}")

/**
 * A card number of 16 to 19 digits, as one run or in groups of four ("4276 1234 5678 9012");
 * spaces around it are allowed.
 */
fun CharSequence.isCardPan(): Boolean = CARD_PAN.matches(trim())

/**
 * A Russian phone number: ten digits, maybe after +7, 7 or 8, spaces, brackets and dashes allowed
 * between them ("+7 (912) 345-67-89", "89123456789").
 */
fun CharSequence.isPhoneNumber(): Boolean = PHONE_NUMBER.matches(trim().replace(PHONE_SEPARATORS, ""))

/**
 * The card number in groups of four digits: "1234 5678 9012 3456".
 */
fun CharSequence.formatCardPan(): String =
        filter { it.isDigit() }.chunked(4).joinToString(" ")

/**
 * The phone number as its country code 7 and ten digits, whichever way it was written, so one
 * number always gives the same text.
 */
fun CharSequence.formatPhoneForSave(): String = "7" + filter { it.isDigit() }.takeLast(10)
