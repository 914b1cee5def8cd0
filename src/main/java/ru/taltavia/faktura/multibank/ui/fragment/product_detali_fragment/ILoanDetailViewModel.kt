package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

interface ILoanDetailViewModel
