package unnamed;

import itranslate.wordnew.com.domain.model.HistoryItem;

public final class HistoryItemInsertAdapter extends th {

	@Override
	public final String c() {
		// OR ABORT: a constraint conflict such as a duplicate key fails the statement instead of
		// replacing the existing row.
		return "INSERT OR ABORT INTO `HistoryItem` (`id`,`textFrom`,`textTo`,`languageFrom`,`languageTo`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final void e(wa0 statement, Object historyItem) {
		HistoryItem item;
		item = (HistoryItem) historyItem;
		// Indexes are 1-based and must follow the column order in c(); null fields go through P()
		// instead of a value setter.
		if (item.getId() == null) {
			statement.P(1);
		} else {
			statement.N(1, Converters.uuidToBytes(item.getId()));
		}
		if (item.getTextFrom() == null) {
			statement.P(2);
		} else {
			statement.u(2, item.getTextFrom());
		}
		if (item.getTextTo() == null) {
			statement.P(3);
		} else {
			statement.u(3, item.getTextTo());
		}
		if (item.getLanguageFrom() == null) {
			statement.P(4);
		} else {
			statement.u(4, item.getLanguageFrom());
		}
		if (item.getLanguageTo() == null) {
			statement.P(5);
		} else {
			statement.u(5, item.getLanguageTo());
		}
	}

	public HistoryItemInsertAdapter(z50 database) {
		super(database);
	}

}
