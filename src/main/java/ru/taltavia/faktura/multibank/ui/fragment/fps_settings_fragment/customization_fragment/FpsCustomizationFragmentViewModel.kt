/*
 * Exposes the selected bank list from ISelectedBankListInteractor as LiveData. The source from
 * get() becomes a Flowable with LATEST backpressure, so a slow observer receives only the newest
 * list. LiveDataReactiveStreams subscribes while the LiveData has active observers. Each call
 * builds a new LiveData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.storage.ISelectedBankListInteractor

class FpsCustomizationFragmentViewModel(private val selectedBankListInteractor: ISelectedBankListInteractor) : IFpsCustomizationFragmentViewModel {

    /**
     * The banks chosen in the bank search with several choices.
     */
    override fun selectedBanksData(): LiveData<ArrayList<SelectItem>> =
            LiveDataReactiveStreams.fromPublisher(selectedBankListInteractor.get().toFlowable(BackpressureStrategy.LATEST))
}
