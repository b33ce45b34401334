#!/usr/bin/perl
# Rewrites the unpacked AARs' res/ XML into forms that Debian's aapt2 (Android 10) reads: <id> as
# <item type="id">, <macro> inlined where it is used, an attr listed twice in one declare-styleable kept
# once, no format on the framework's own attrs and none newer than API 29, fractions as fractions, and
# ids that a layout names before it declares them declared there.
# Usage: fix-res.pl <res file>...
use strict; use warnings;
my (%macro, %text);
for my $file (@ARGV) {
  local $/; open(my $in, '<', $file) or die $!; $text{$file} = <$in>; close $in;
  while ($text{$file} =~ s{\s*<macro name="([^"]*)">([^<]*)</macro>}{}) { $macro{$1} = $2; }
}
for my $file (@ARGV) {
  my $xml = $text{$file};
  $xml =~ s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  $xml =~ s{<id name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  for (1..5) { $xml =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $xml =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
  $xml =~ s{\s*<attr name="android:lStar"\s*/>}{}g;
  $xml =~ s{<dimen name="([^"]*)">([\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  $xml =~ s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{
    my ($o, $body, $c) = ($1, $2, $3); my %seen;
    $body =~ s{(\s*<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{$seen{$2}++ ? '' : $1}gse;
    "$o$body$c" }gse;
  $xml =~ s{"\@id/}{"\@+id/}g if $file =~ m{/layout[^/]*/};
  open(my $out, '>', $file) or die $!; print $out $xml; close $out;
}
