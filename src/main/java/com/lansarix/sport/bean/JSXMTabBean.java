/*
 * Groups sport event items under one named tab. putData appends each item to the shared data list
 * in call order. equals compares only name, so sportid and data never affect equality.
 */
package com.lansarix.sport.bean;

import com.lansarix.sport.bean.response.Res_SportEventItem;

import java.util.ArrayList;
import java.util.List;

public class JSXMTabBean{

		public String name = null;
		public String sportid = null;
		public List<Res_SportEventItem> data = new ArrayList<Res_SportEventItem>();
		
		public void putData(Res_SportEventItem item) {
			data.add(item);
		}
		
		@Override
		public boolean equals(Object o) {
			if (o == null) {
				return false;
			}
			if (this.getClass() != o.getClass()) {
				return false;
			}
			final JSXMTabBean other = (JSXMTabBean) o;
			if (!this.name.equals(other.name)) {
				return false;
			}
			return true;
		}
}
