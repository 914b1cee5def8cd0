package ru.taltavia.faktura.multibank.ui.fragment;

import ru.taltavia.faktura.network.AbstractSession;

/**
 * Base of the screens that send their requests without a session, before the login: they need no
 * reset when the app resumes after the session has expired.
 */
public abstract class BeforeLoginDataDroidFragment extends DataDroidFragment implements AbstractSession.ResetHost {

    @Override
    public boolean noNeedResetWhenResumeAndSessionExpired() {
        return true;
    }
}
