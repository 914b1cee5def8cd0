package ru.taltavia.faktura.multibank.storage

class ProductInfoInteractor : IProductInfoInteractor
