/*
 * A bodiless implementation of IMainPageInfoInteractor, which declares no members.
 */
package ru.taltavia.faktura.multibank.storage

class MainPageInfoInteractor : IMainPageInfoInteractor
