package unnamed;

import itranslate.wordnew.com.domain.model.HistoryItem;

public final class HistoryItemDeleteAdapter extends th {

	@Override
	public final String c() {
		return "DELETE FROM `HistoryItem` WHERE `id` = ?";
	}

	@Override
	public final void e(wa0 statement, Object item) {
		HistoryItem item2;
		item2 = (HistoryItem) item;
		if (item2.getId() == null) {
			statement.P(1);
		} else {
			// Uses the same conversion as insert, so the bound id matches the stored bytes.
			statement.N(1, Converters.uuidToBytes(item2.getId()));
		}
	}

	public HistoryItemDeleteAdapter(z50 historyItemDaoImpl) {
		super(historyItemDaoImpl);
	}
}
