/*
 * Wires the app's storage and executor interactors, its screen view models and the API provider
 * into one Koin dependency graph. Every entry is a singleton definition: Koin runs its lambda the
 * first time something resolves the registered type, then returns that same instance to every
 * later request for as long as the container lives. Constructor arguments come from get(), which
 * Koin matches to each parameter by its declared type. Because of that, the order of entries in
 * the block never changes which instance a parameter receives. Eight entries are built instead by
 * factory objects that are handed the module definition and then invoked with the lambda's
 * receiver.
 */
package ru.taltavia.faktura.multibank

import org.koin.dsl.module.module
import ru.taltavia.faktura.multibank.api.tapandpay.AndroidPayViewModel
import ru.taltavia.faktura.multibank.api.tapandpay.IAndroidPayViewModel
import ru.taltavia.faktura.multibank.executor.ClearDataInteractor
import ru.taltavia.faktura.multibank.executor.GetDssDataInteractor
import ru.taltavia.faktura.multibank.executor.IClearDataInteractor
import ru.taltavia.faktura.multibank.executor.IGetDssDataInteractor
import ru.taltavia.faktura.multibank.executor.IGetTokenForInvestInteractor
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.AccountListInteractor
import ru.taltavia.faktura.multibank.storage.AliasInteractor
import ru.taltavia.faktura.multibank.storage.AndroidPayInteractor
import ru.taltavia.faktura.multibank.storage.AuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.BankInteractor
import ru.taltavia.faktura.multibank.storage.BanksListInteractor
import ru.taltavia.faktura.multibank.storage.BonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.BonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.CanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.CardInteractor
import ru.taltavia.faktura.multibank.storage.CurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.DefaultPayeeBankInteractor
import ru.taltavia.faktura.multibank.storage.DocToSignListInteractor
import ru.taltavia.faktura.multibank.storage.DocViewInteractor
import ru.taltavia.faktura.multibank.storage.DocumentToSignInteractor
import ru.taltavia.faktura.multibank.storage.DssOperationHistoryListInteractor
import ru.taltavia.faktura.multibank.storage.DssOperationInteractor
import ru.taltavia.faktura.multibank.storage.DssOperationListInteractor
import ru.taltavia.faktura.multibank.storage.DssUserInteractor
import ru.taltavia.faktura.multibank.storage.EventInvestIntractor
import ru.taltavia.faktura.multibank.storage.EventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.FingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.FpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.FpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.FpsPhoneNumberInteractor
import ru.taltavia.faktura.multibank.storage.GetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IAliasInteractor
import ru.taltavia.faktura.multibank.storage.IAndroidPayInteractor
import ru.taltavia.faktura.multibank.storage.IAuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.IDocToSignListInteractor
import ru.taltavia.faktura.multibank.storage.IDocViewInteractor
import ru.taltavia.faktura.multibank.storage.IDocumentToSignInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationHistoryListInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationListInteractor
import ru.taltavia.faktura.multibank.storage.IDssUserInteractor
import ru.taltavia.faktura.multibank.storage.IEventInvestIntractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IFingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsPhoneNumberInteractor
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IIntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.ILoginValueInteractor
import ru.taltavia.faktura.multibank.storage.IMainPageInfoInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeBankListInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.storage.IMe2MeRequestFormInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeSetDefAccFormInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.INotesInteractor
import ru.taltavia.faktura.multibank.storage.INpdLoginInfoInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.storage.IProductShowcaseInteractor
import ru.taltavia.faktura.multibank.storage.IPromoItemInteractor
import ru.taltavia.faktura.multibank.storage.IRevokeInfoInteractor
import ru.taltavia.faktura.multibank.storage.IRightScenarioRateInteractor
import ru.taltavia.faktura.multibank.storage.ISavedCardPanForInsertInteractor
import ru.taltavia.faktura.multibank.storage.ISavedPhoneOrCardPanInteractor
import ru.taltavia.faktura.multibank.storage.ISearchPaymentsResultInteractor
import ru.taltavia.faktura.multibank.storage.ISearchResultListInteractor
import ru.taltavia.faktura.multibank.storage.ISelectedBankListInteractor
import ru.taltavia.faktura.multibank.storage.ISelectedBankNameInteractor
import ru.taltavia.faktura.multibank.storage.IStoriesListInteractor
import ru.taltavia.faktura.multibank.storage.IntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IntraDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.LoggedInteractor
import ru.taltavia.faktura.multibank.storage.LoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.LoginValueInteractor
import ru.taltavia.faktura.multibank.storage.MainPageInfoInteractor
import ru.taltavia.faktura.multibank.storage.Me2MeBankListInteractor
import ru.taltavia.faktura.multibank.storage.Me2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.storage.Me2MeRequestFormInteractor
import ru.taltavia.faktura.multibank.storage.Me2MeSetDefAccFormInteractor
import ru.taltavia.faktura.multibank.storage.NavigationBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.NewToolbarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.NotesInteractor
import ru.taltavia.faktura.multibank.storage.NpdLoginInfoInteractor
import ru.taltavia.faktura.multibank.storage.PaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.PfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.PhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.ProductInfoInteractor
import ru.taltavia.faktura.multibank.storage.ProductShowcaseInteractor
import ru.taltavia.faktura.multibank.storage.PromoItemInteractor
import ru.taltavia.faktura.multibank.storage.RevokeInfoInteractor
import ru.taltavia.faktura.multibank.storage.RightScenarioRateInteractor
import ru.taltavia.faktura.multibank.storage.SavedCardPanForInsertInteractor
import ru.taltavia.faktura.multibank.storage.SavedPhoneOrCardPanInteractor
import ru.taltavia.faktura.multibank.storage.SearchPaymentsResultInteractor
import ru.taltavia.faktura.multibank.storage.SearchResultListInteractor
import ru.taltavia.faktura.multibank.storage.SelectedBankListInteractor
import ru.taltavia.faktura.multibank.storage.SelectedBankNameInteractor
import ru.taltavia.faktura.multibank.storage.StoriesListInteractor
import ru.taltavia.faktura.multibank.ui.activity.BaseActivityViewModel
import ru.taltavia.faktura.multibank.ui.activity.IBaseActivityViewModel
import ru.taltavia.faktura.multibank.ui.activity.IMainActivityViewModel
import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel
import ru.taltavia.faktura.multibank.ui.dialog.IStatesDialogViewModel
import ru.taltavia.faktura.multibank.ui.fragment.abstract_finances_fragment.AbstractFinancesViewModel
import ru.taltavia.faktura.multibank.ui.fragment.abstract_finances_fragment.IAbstractFinancesViewModel
import ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment.IBonusesViewModel
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.ICardDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.IConfirmedPaymentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.download_finevest_fragment.DownloadFinevestFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.download_finevest_fragment.IDownloadFinevestFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.IFpsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.FpsSettingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.IFpsSettingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.IFpsCustomizationFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.FpsInstallBankFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment.IFpsInstallBankFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.me2me_set_default_account_fragment.IMe2MeSetDefAccountFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.me2me_set_default_account_fragment.Me2MeSetDefAccountFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment.GreetingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment.IGreetingsFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.loan_early_repayment_doc_fragment.ILoanEarlyRepaymentDocFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.loan_early_repayment_doc_fragment.LoanEarlyRepaymentDocFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.ILoginFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.IMainPageViewModel
import ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment.MainPageViewModel
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.IMe2MeRequestFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.Me2MeRequestFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.IPartnersFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment.PartnersFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.payment_fragment.IPaymentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.payment_fragment.PaymentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.IPfmOperationDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ILoanDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.LoanDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.IProfileFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.promo_item_fragment.IPromoItemFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.promo_item_fragment.PromoItemFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.revoke_reason_fragment.IRevokeReasonViewModel
import ru.taltavia.faktura.multibank.ui.fragment.revoke_reason_fragment.RevokeReasonViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.ISearchBankViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.ISearchFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.SearchFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.DocumentsForSignFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.IDocumentsForSignFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment.ISignDocumentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment.SignDocumentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment.ISignDocumentSuccessFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment.SignDocumentSuccessFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.stories_fragment.IStoriesFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.stories_fragment.IStoryFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.stories_fragment.StoriesFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.stories_fragment.StoryFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions.ChargeSubscriptionViewModelImpl
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions.IChargeSubscriptionViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.alias_fragment.AliasFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.alias_fragment.IAliasFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IIntraSettingsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IntraSettingsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_inner_fragment.ITransferInnerViewModel
import ru.taltavia.faktura.multibank.ui.fragment.vcard_issue_doc_fragment.IVCardIssueDocFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.vcard_issue_doc_fragment.VCardIssueDocFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.IWebViewFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed.ISelfEmployedWebViewFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed.SelfEmployedWebViewFragmentViewModel
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.ITextBufferAnalyticViewModel
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalyticViewModel

/**
 * Nothing inside this block runs when the value is created. The definitions are registered only
 * when Koin loads the module. Each single body runs later still, on the first request for its
 * type, so the cost of building an object falls on the caller that first resolves it.
 */
val appModule = module {
    // the module definition itself is exposed as a dependency
    single { this@module }
    // The cast decides the type Koin binds, because the definition's type is inferred from the
    // lambda's result. This instance is registered only as IBankListInteractor, so a request for
    // BanksListInteractor itself finds no definition. This entry and the ten after it call
    // no-argument constructors, so building any of them pulls in nothing else from the graph.
    single { BanksListInteractor() as IBankListInteractor }
    single { DefaultPayeeBankInteractor() as IDefaultPayeeBank }
    single { BankInteractor() as IBankInteractor }
    single { BonusBalanceInteractor() as IBonusBalanceInteractor }
    single { BonusTotalInteractor() as IBonusTotalInteractor }
    single { CardInteractor() as ICardInteractor }
    single { ProductInfoInteractor() as IProductInfoInteractor }
    single { PfmOperationInteractor() as IPfmOperationInteractor }
    single { DocViewInteractor() as IDocViewInteractor }
    single { RevokeInfoInteractor() as IRevokeInfoInteractor }
    single { CanRevokeInteractor() as ICanRevokeInteractor }
    // The single get() is resolved by the type of this constructor's parameter. Whatever
    // definition is bound to that type is therefore built first, as part of building this
    // interactor, if nothing has requested it yet.
    single { NavigationBarVisibilityInteractor(get()) as INavigationBarVisibilityInterator }
    single { SearchResultListInteractor() as ISearchResultListInteractor }
    single { StoriesListInteractor() as IStoriesListInteractor }
    // Follows the same one-argument pattern as the navigation bar entry. If the parameters of
    // these visibility interactors share a type, all of them receive the very same singleton
    // rather than separate copies.
    single { NewToolbarVisibilityInteractor(get()) as INewToolbarVisibilityInteractor }
    single { AuthBarVisibilityInteractor(get()) as IAuthBarVisibilityInteractor }
    // Being a singleton, whatever this interactor holds is one value for the whole app, seen alike
    // by every view model that receives it.
    single { CurrentScreenTagInteractor() as ICurrentScreenTagInteractor }
    single { LoggedInteractor() as ILoggedInteractor }
    single { GetMyFinancesPageInteractor() as IGetMyFinancesPageInteractor }
    single { FpsPhoneNumberInteractor() as IFpsPhoneNumberInteractor }
    single { FpsDefaultAccountInteractor() as IFpsDefaultAccountInteractor }
    single { FpsAccountListInteractor() as IFpsAccountListInteractor }
    single { AccountListInteractor() as IAccountListInteractor }
    // One of the few storage interactors here with a constructor argument, so resolving it the
    // first time may also create the instance that argument is bound to.
    single { LoginResponseInteractor(get()) as ILoginResponseInteractor }
    single { NpdLoginInfoInteractor() as INpdLoginInfoInteractor }
    single { RightScenarioRateInteractor() as IRightScenarioRateInteractor }
    single { SelectedBankNameInteractor() as ISelectedBankNameInteractor }
    single { IntraDefaultAccountInteractor() as IIntraDefaultAccountInteractor }
    single { IntraAccountListInteractor() as IIntraAccountListInteractor }
    single { SearchPaymentsResultInteractor() as ISearchPaymentsResultInteractor }
    single { DocToSignListInteractor() as IDocToSignListInteractor }
    single { LoginValueInteractor() as ILoginValueInteractor }
    single { DocumentToSignInteractor() as IDocumentToSignInteractor }
    // These four Dss interactors are plain no-argument singletons. GetDssDataInteractor further
    // down takes three constructor arguments. Any of these whose type matches one of its
    // parameters is the same instance the view models receive.
    single { DssUserInteractor() as IDssUserInteractor }
    single { DssOperationInteractor() as IDssOperationInteractor }
    single { DssOperationListInteractor() as IDssOperationListInteractor }
    single { DssOperationHistoryListInteractor() as IDssOperationHistoryListInteractor }
    single { EventInvestIntractor() as IEventInvestIntractor }
    single { PromoItemInteractor() as IPromoItemInteractor }
    single { AliasInteractor() as IAliasInteractor }
    single { Me2MeRequestFormInteractor() as IMe2MeRequestFormInteractor }
    single { Me2MeSetDefAccFormInteractor() as IMe2MeSetDefAccFormInteractor }
    single { SelectedBankListInteractor() as ISelectedBankListInteractor }
    single { Me2MeBankListInteractor() as IMe2MeBankListInteractor }
    single { Me2MeMemberIdIntractor() as IMe2MeMemberIdIntractor }
    single { EventUpdateFinanceInteractor() as IEventUpdateFinanceInteractor }
    single { SavedPhoneOrCardPanInteractor() as ISavedPhoneOrCardPanInteractor }
    single { SavedCardPanForInsertInteractor() as ISavedCardPanForInsertInteractor }
    // Three arguments, each resolved by its own parameter type. Two parameters of the same type
    // would both get the one shared singleton, not two instances.
    single { GetDssDataInteractor(get(), get(), get()) as IGetDssDataInteractor }
    // Whatever this interactor receives from the module is the shared singleton. Any state it
    // changes through those four objects is therefore seen by every other holder of the same
    // instances.
    single { ClearDataInteractor(get(), get(), get(), get()) as IClearDataInteractor }
    // Built in two steps: a factory object is constructed with the module definition, then invoked
    // with this lambda's receiver, and the result is cast to the interface it is bound under. The
    // factory is made inside the lambda, so it is constructed only when this singleton is first
    // resolved.
    single { GetTokenForInvestInteractorFactory(this@module).invoke(this) as IGetTokenForInvestInteractor }

    // This entry and the six after it, ending with the bonuses view model, use the same factory
    // pattern. What each view model is built from is decided in its factory, not in this block.
    single { SearchBankViewModelFactory(this@module).invoke(this) as ISearchBankViewModel }
    single { FpsViewModelFactory(this@module).invoke(this) as IFpsViewModel }
    single { PfmOperationDetailViewModelFactory(this@module).invoke(this) as IPfmOperationDetailViewModel }
    single { StatesDialogViewModelFactory(this@module).invoke(this) as IStatesDialogViewModel }
    single { CardDetailViewModelFactory(this@module).invoke(this) as ICardDetailViewModel }
    single { TransferInnerViewModelFactory(this@module).invoke(this) as ITransferInnerViewModel }
    single { BonusesViewModelFactory(this@module).invoke(this) as IBonusesViewModel }
    // From here on each view model is built by a direct constructor call. Every get() is filled by
    // the type of the constructor parameter in its position.
    single { AbstractFinancesViewModel(get()) as IAbstractFinancesViewModel }
    // Fifteen arguments, so the first request for this view model may create many singletons at
    // once, one for each argument type nobody has asked for yet. The number of get() calls must
    // match the constructor at compile time. A parameter type with no definition in the module,
    // however, only fails when Koin first builds this instance.
    single { MainPageViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get()) as IMainPageViewModel }
    // Declared as single like every view model here. The same instance is returned each time its
    // screen asks again, and anything it stores is still there on the next request.
    single { RevokeReasonViewModel(get(), get()) as IRevokeReasonViewModel }
    single { LoanEarlyRepaymentDocFragmentViewModel(get(), get(), get(), get()) as ILoanEarlyRepaymentDocFragmentViewModel }
    single { VCardIssueDocFragmentViewModel(get(), get()) as IVCardIssueDocFragmentViewModel }
    // Eleven arguments. As a singleton it outlives any one activity instance: a recreated activity
    // that resolves it again receives the object already built, not a fresh one.
    single { MainActivityViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get()) as IMainActivityViewModel }
    single { SearchFragmentViewModel(get(), get(), get(), get()) as ISearchFragmentViewModel }
    single { StoriesFragmentViewModel(get(), get(), get()) as IStoriesFragmentViewModel }
    single { BaseActivityViewModel(get()) as IBaseActivityViewModel }
    single { GreetingsFragmentViewModel(get(), get()) as IGreetingsFragmentViewModel }
    // The stories list and single story view models are both singletons. Every caller that
    // resolves IStoryFragmentViewModel therefore shares one instance.
    single { StoryFragmentViewModel(get()) as IStoryFragmentViewModel }
    single { PartnersFragmentViewModel(get()) as IPartnersFragmentViewModel }
    // This view model resolves ten dependencies on first use, the sign-document one five. Every
    // interactor they reach is created at that moment if no one has asked for it yet.
    single { LoginFragmentViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) as ILoginFragmentViewModel }
    // Registered separately from the plain web view model below. Each is bound under its own
    // interface, so the two never resolve to the same object.
    single { SelfEmployedWebViewFragmentViewModel(get(), get(), get(), get(), get(), get()) as ISelfEmployedWebViewFragmentViewModel }
    single { PaymentFragmentViewModel(get(), get(), get(), get(), get(), get()) as IPaymentFragmentViewModel }
    single { ConfirmedPaymentFragmentViewModel(get(), get(), get()) as IConfirmedPaymentFragmentViewModel }
    single { WebViewFragmentViewModel(get(), get(), get(), get()) as IWebViewFragmentViewModel }
    single { ProfileFragmentViewModel(get(), get(), get()) as IProfileFragmentViewModel }
    // Resolved independently of the sign and success view models below. Any dependency type the
    // three have in common is still one object for all of them, since every definition here is a
    // singleton.
    single { DocumentsForSignFragmentViewModel(get(), get(), get(), get(), get(), get(), get(), get()) as IDocumentsForSignFragmentViewModel }
    single { SignDocumentFragmentViewModel(get(), get(), get(), get(), get()) as ISignDocumentFragmentViewModel }
    single { SignDocumentSuccessFragmentViewModel(get(), get()) as ISignDocumentSuccessFragmentViewModel }
    single { PromoItemFragmentViewModel(get()) as IPromoItemFragmentViewModel }
    // The only view model built here by a direct call with no constructor arguments, so resolving
    // it creates nothing else.
    single { DownloadFinevestFragmentViewModel() as IDownloadFinevestFragmentViewModel }
    single {
        // Nine arguments. The line breaks inside the call carry no meaning; each get() still
        // matches the parameter in its position by type.
        AliasFragmentViewModel(get(), get(), get(), get(), get(), get(),
                get(), get(), get()
        ) as IAliasFragmentViewModel
    }
    single {
        // Four arguments, like the set-default-account view model below. These are separate
        // definitions, so each interface yields its own instance.
        Me2MeRequestFragmentViewModel(get(), get(),
                get(), get()
        ) as IMe2MeRequestFragmentViewModel
    }
    single {
        Me2MeSetDefAccountFragmentViewModel(get(), get(),
            get(), get()
        ) as IMe2MeSetDefAccountFragmentViewModel
    }
    // Six arguments. This and the next three settings view models are separate singletons that
    // share only the dependency instances whose types they have in common.
    single { FpsSettingsFragmentViewModel(get(), get(), get(), get(), get(), get()) as IFpsSettingsFragmentViewModel }
    single { FpsInstallBankFragmentViewModel(get(), get(), get()) as IFpsInstallBankFragmentViewModel }
    single { FpsCustomizationFragmentViewModel(get()) as IFpsCustomizationFragmentViewModel }
    single { IntraSettingsViewModel(get(), get(), get()) as IIntraSettingsViewModel }
    // Declared after view models that may need it, which causes no problem. Koin creates nothing
    // until a request arrives after the whole module is loaded, so an entry may serve definitions
    // placed above it.
    single { PhoneTransferSaveInteractor() as IPhoneTransferSaveInteractor }
    single { MainPageInfoInteractor() as IMainPageInfoInteractor }
    single { NotesInteractor() as INotesInteractor }
    // Four arguments resolved by type. The Impl class is reachable only through the interface it
    // is cast to.
    single { ChargeSubscriptionViewModelImpl(get(), get(), get(), get()) as IChargeSubscriptionViewModel }
    single { ProductShowcaseInteractor() as IProductShowcaseInteractor }
    single { PaymentForServicesInteractor() as IPaymentForServicesInteractor }
    single { FingerprintOnDisplayInteractor() as IFingerprintOnDisplayInteractor }
    // Placed before the view model on the next line, though that placement is not required. The
    // view model's six arguments are looked up by type whenever it is first built.
    single { AndroidPayInteractor() as IAndroidPayInteractor }
    single { AndroidPayViewModel(get(), get(), get(), get(), get(), get()) as IAndroidPayViewModel }
    single { LoanDetailViewModel(get(), get(), get()) as ILoanDetailViewModel }
    // One argument. The ApiProvider entry below has no interface cast. Apart from the module
    // definition at the top, it is the only entry resolved by its own class name.
    single { TextBufferAnalyticViewModel(get()) as ITextBufferAnalyticViewModel }

    // api
    single { ApiProvider() }
}
