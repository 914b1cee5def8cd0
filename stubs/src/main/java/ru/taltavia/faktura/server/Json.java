// Part of the stand-in for the bank's server (which is not available here): a small JSON reader
// and writer, so that the server runs without org.json. Objects are LinkedHashMaps, arrays
// ArrayLists, numbers Longs (whole) or Doubles.
package ru.taltavia.faktura.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.space();
		if (json.pos != text.length()) {
			throw json.error("end of text expected");
		}
		return value;
	}

	private Object value() {
		space();
		if (pos >= text.length()) {
			throw error("value expected");
		}
		char c = text.charAt(pos);
		switch (c) {
			case '{':
				return object();
			case '[':
				return array();
			case '"':
				return string();
			default:
				if (text.startsWith("true", pos)) {
					pos += 4;
					return Boolean.TRUE;
				}
				if (text.startsWith("false", pos)) {
					pos += 5;
					return Boolean.FALSE;
				}
				if (text.startsWith("null", pos)) {
					pos += 4;
					return null;
				}
				return number();
		}
	}

	private Map<String, Object> object() {
		Map<String, Object> map = new LinkedHashMap<>();
		pos++;
		space();
		if (text.charAt(pos) == '}') {
			pos++;
			return map;
		}
		while (true) {
			space();
			String name = string();
			space();
			expect(':');
			map.put(name, value());
			space();
			if (text.charAt(pos) == ',') {
				pos++;
			} else {
				expect('}');
				return map;
			}
		}
	}

	private List<Object> array() {
		List<Object> list = new ArrayList<>();
		pos++;
		space();
		if (text.charAt(pos) == ']') {
			pos++;
			return list;
		}
		while (true) {
			list.add(value());
			space();
			if (text.charAt(pos) == ',') {
				pos++;
			} else {
				expect(']');
				return list;
			}
		}
	}

	private String string() {
		expect('"');
		StringBuilder out = new StringBuilder();
		while (true) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return out.toString();
			}
			if (c != '\\') {
				out.append(c);
				continue;
			}
			c = text.charAt(pos++);
			switch (c) {
				case 'n': out.append('\n'); break;
				case 't': out.append('\t'); break;
				case 'r': out.append('\r'); break;
				case 'b': out.append('\b'); break;
				case 'f': out.append('\f'); break;
				case 'u':
					out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default: out.append(c);
			}
		}
	}

	private Number number() {
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
			pos++;
		}
		String number = text.substring(start, pos);
		if (number.isEmpty()) {
			throw error("value expected");
		}
		if (number.matches("-?\\d+")) {
			return Long.parseLong(number);
		}
		return Double.parseDouble(number);
	}

	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private void expect(char c) {
		if (pos >= text.length() || text.charAt(pos) != c) {
			throw error("'" + c + "' expected");
		}
		pos++;
	}

	private IllegalArgumentException error(String message) {
		return new IllegalArgumentException(message + " at " + pos);
	}

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(out, value);
		return out.toString();
	}

	@SuppressWarnings("unchecked")
	private static void write(StringBuilder out, Object value) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				writeString(out, entry.getKey());
				out.append(':');
				write(out, entry.getValue());
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			boolean first = true;
			for (Object item : (List<Object>) value) {
				if (!first) {
					out.append(',');
				}
				first = false;
				write(out, item);
			}
			out.append(']');
		} else if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			out.append(d == Math.rint(d) && Math.abs(d) < 1e15
					? String.valueOf((long) d) : BigDecimal.valueOf(d).toPlainString());
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			writeString(out, value.toString());
		}
	}

	private static void writeString(StringBuilder out, String s) {
		out.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '"': out.append("\\\""); break;
				case '\\': out.append("\\\\"); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				case '\t': out.append("\\t"); break;
				default:
					if (c < 0x20) {
						out.append(String.format("\\u%04x", (int) c));
					} else {
						out.append(c);
					}
			}
		}
		out.append('"');
	}
}
