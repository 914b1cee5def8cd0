package ru.taltavia.faktura.multibank.model;

/**
 * A "new products" link: the caption and the address of its page.
 */
public class Link {

	private final String name;
	private final String link;

	public Link(String name, String link) {
		this.name = name;
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}
}
