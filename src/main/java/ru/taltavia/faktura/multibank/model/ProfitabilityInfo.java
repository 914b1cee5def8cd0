package ru.taltavia.faktura.multibank.model;

/**
 * What a deposit is expected to bring. Any of the values may be unknown (null).
 */
public class ProfitabilityInfo {

	private final Double amountAtEnd;
	private final Double effectiveRate;
	private final Double amountOfIncome;

	public ProfitabilityInfo(Double amountAtEnd, Double effectiveRate, Double amountOfIncome) {
		this.amountAtEnd = amountAtEnd;
		this.effectiveRate = effectiveRate;
		this.amountOfIncome = amountOfIncome;
	}

	public Double getAmountAtEnd() {
		return amountAtEnd;
	}

	public Double getEffectiveRate() {
		return effectiveRate;
	}

	public Double getAmountOfIncome() {
		return amountOfIncome;
	}
}
