/*
 * Implements IMe2MeSetDefAccFormInteractor, an interface without members, with no state.
 */
package ru.taltavia.faktura.multibank.storage

class Me2MeSetDefAccFormInteractor : IMe2MeSetDefAccFormInteractor
