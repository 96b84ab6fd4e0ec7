// Stand-in for the imosys ad SDK (com.imosys.imotracking.model.SingleAd): an ad; none is ever made, as no ad is ever available.
package com.imosys.imotracking.model;

public class SingleAd {
}
