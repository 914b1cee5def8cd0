package ru.taltavia.faktura.multibank.storage

interface IProductInfoInteractor
